/*
 * Acts as a one-argument callback whose behavior is fixed by kind: it turns an install-related
 * value into a named Element for yq.c, checks or narrows the value and returns it, or ignores it.
 * Each yq.c call here is given exactly one Element, so each recording kind records one attribute
 * per call. Kinds that record nothing return their argument, a narrowed cast, the result of jt.b()
 * or Unit.
 */
package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance handles one kind. invoke casts raw to the type that kind expects, so giving a kind
 * the wrong argument type throws ClassCastException. Most kinds pass one named attribute to yq.c
 * and return Unit.INSTANCE.
 */
public final class InstallArgMapper implements Function1 {
    /**
     * Fixed at construction; any value outside 0 to 19 selects the default branch.
     */
    private final int kind;

    public InstallArgMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object raw) {
        switch (kind) {
            case 14:
                Integer num = (Integer) raw;
                // No null check here, so a null Integer is recorded as a null value.
                yq.c(new Element("install_reason", num));
                return Unit.INSTANCE;
            case 15:
                // Kinds 15 and 16 only cast and null-check an InstallerInfo; they record nothing
                // and return Unit.
                InstallerInfo installerInfo = (InstallerInfo) raw;
                SpanEventProto spanEventProto = TracingSpanCreator.CANCELLATION_EVENT;
                installerInfo.getClass();
                return Unit.INSTANCE;
            case 16:
                InstallerInfo installerInfo2 = (InstallerInfo) raw;
                SpanEventProto spanEventProto2 = TracingSpanCreator.CANCELLATION_EVENT;
                installerInfo2.getClass();
                return Unit.INSTANCE;
            case 17:
                // Ignores raw entirely and returns whatever jt.b() produces.
                return jt.b();
            case 18:
                String str = (String) raw;
                // Returns the same String unchanged once null is rejected.
                str.getClass();
                return str;
            case 19:
                cxj element = (cxj) raw;
                // A cxj that is a dbl comes back cast; any other cxj, and null, since instanceof
                // is false for null, yields null.
                if (element instanceof dbl) {
                    return (dbl) element;
                }
                return null;
            case 0:
                String str2 = (String) raw;
                str2.getClass();
                // The package name must be non-null; it is recorded under installer_package.
                yq.c(new Element("installer_package", str2));
                return Unit.INSTANCE;
            case 1:
                Resources resources = (Resources) raw;
                resources.getClass();
                // True when the UI is in night mode.
                return Boolean.valueOf((resources.getConfiguration().uiMode & 48) == 32);
            case 2:
                Boolean bool = (Boolean) raw;
                bool.getClass();
                // Kinds 2 to 5 share one pattern: reject a null Boolean, then record it under
                // their own attribute name.
                yq.c(new Element("is_retry", bool));
                return Unit.INSTANCE;
            case 3:
                Boolean bool2 = (Boolean) raw;
                bool2.getClass();
                yq.c(new Element("is_update", bool2));
                return Unit.INSTANCE;
            case 4:
                Boolean bool3 = (Boolean) raw;
                bool3.getClass();
                yq.c(new Element("is_shell_install", bool3));
                return Unit.INSTANCE;
            case 5:
                Boolean bool4 = (Boolean) raw;
                bool4.getClass();
                yq.c(new Element("force_verification", bool4));
                return Unit.INSTANCE;
            case 6:
                String str3 = (String) raw;
                // Unlike the Boolean kinds, kinds 6 and 7 skip the null check, so a missing owner
                // package is recorded as a null value.
                yq.c(new Element("device_owner", str3));
                return Unit.INSTANCE;
            case 7:
                String str4 = (String) raw;
                yq.c(new Element("profile_owner", str4));
                return Unit.INSTANCE;
            case 8:
                List<CertFingerprint> list = (List) raw;
                list.getClass();
                Element[] elementArr = new Element[1];
                // The copy is presized from the input list, then holds each fingerprint's value in
                // the same order; an empty list records an empty certificates list.
                ArrayList arrayList = new ArrayList(HashingUtil.collectionSize(list));
                for (CertFingerprint certFingerprint : list) {
                    arrayList.add(certFingerprint.value);
                }
                elementArr[0] = new Element("certificates", (Object) arrayList);
                yq.c(elementArr);
                return Unit.INSTANCE;
            case 9:
                List<CertFingerprint> list2 = (List) raw;
                list2.getClass();
                Element[] elementArr2 = new Element[1];
                ArrayList arrayList2 = new ArrayList(HashingUtil.collectionSize(list2));
                for (CertFingerprint certFingerprint2 : list2) {
                    arrayList2.add(certFingerprint2.value);
                }
                // Same mapping as kind 8, recorded under installer_certificates.
                elementArr2[0] = new Element("installer_certificates", (Object) arrayList2);
                yq.c(elementArr2);
                return Unit.INSTANCE;
            case 10:
                Element[] elementArr3 = new Element[1];
                BooleanFlag booleanFlag = (BooleanFlag) raw;
                boolean hasClaim = false;
                // Kinds 10 to 12 record only whether a BooleanFlag was supplied, non-null giving
                // true and null false; the flag's contents are never read.
                if (booleanFlag != null) {
                    hasClaim = true;
                }
                elementArr3[0] = new Element("webapk_claim", Boolean.valueOf(hasClaim));
                yq.c(elementArr3);
                return Unit.INSTANCE;
            case 11:
                Element[] elementArr4 = new Element[1];
                BooleanFlag booleanFlag2 = (BooleanFlag) raw;
                boolean hasClaim2 = false;
                if (booleanFlag2 != null) {
                    hasClaim2 = true;
                }
                elementArr4[0] = new Element("restore_claim", Boolean.valueOf(hasClaim2));
                yq.c(elementArr4);
                return Unit.INSTANCE;
            case 12:
                Element[] elementArr5 = new Element[1];
                BooleanFlag booleanFlag3 = (BooleanFlag) raw;
                boolean hasClaim3 = false;
                if (booleanFlag3 != null) {
                    hasClaim3 = true;
                }
                elementArr5[0] = new Element("managed_install_claim", Boolean.valueOf(hasClaim3));
                yq.c(elementArr5);
                return Unit.INSTANCE;
            case 13:
                Element[] elementArr6 = new Element[1];
                PackageInfo2 packageInfo2 = (PackageInfo2) raw;
                // A null PackageInfo2 records a null token rather than throwing.
                elementArr6[0] = new Element("preauth_token", packageInfo2 != null ? packageInfo2.token : null);
                yq.c(elementArr6);
                return Unit.INSTANCE;
            default:
                cxj element2 = (cxj) raw;
                // Any other kind, for example 20 or -1, narrows a cxj to dci the way kind 19
                // narrows to dbl.
                if (element2 instanceof dci) {
                    return (dci) element2;
                }
                return null;
        }
    }
}
