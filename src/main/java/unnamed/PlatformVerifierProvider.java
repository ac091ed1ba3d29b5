/*
 * Dependency factory that builds a new PlatformVerificationMapping on each get call, from a
 * background dispatcher and three helper utilities that each come from their own provider.
 */
package unnamed;

public final class PlatformVerifierProvider implements Factory {
   private final Provider keyProvider;
   private final Provider dataProvider;
   private final Provider policyProvider;
   private final Provider claimsProvider;
   private final Provider signerProvider;

   public PlatformVerifierProvider(Provider keyProvider, Provider dataProvider, Provider policyProvider, Provider claimsProvider, Provider signerProvider) {
      this.keyProvider = keyProvider;
      this.dataProvider = dataProvider;
      this.policyProvider = policyProvider;
      this.claimsProvider = claimsProvider;
      this.signerProvider = signerProvider;
   }

   @Override
   public final PlatformVerificationMapping get() {
      BackgroundDispatcher dispatcher = (BackgroundDispatcher)this.dataProvider.get();
      // These three providers are cast to concrete factory types, so passing any other Provider
      // fails with ClassCastException at get time rather than at construction.
      PolicyHelper policyHelper = ((PolicyHelperFactory)this.policyProvider).get();
      DevicePolicyManagerUtil devicePolicyManagerUtil = ((DevicePolicyManagerUtilFactory)this.claimsProvider).get();
      PackageManagerUtil packageManagerUtil = ((PackageManagerUtilFactory)this.signerProvider).get();
      return new PlatformVerificationMapping(dispatcher, policyHelper, devicePolicyManagerUtil, packageManagerUtil);
   }
}
