/*
 * Certificate.verify calls this to resolve each SignedBy hash to a signer, to accept self-signed
 * roots, and to get the time checked against validity dates.
 */
package com.android.appauth;

import java.util.Date;

public abstract class Authenticator {

    // get the certificate with the given hash
    public abstract Certificate getCertificate(String hash);

    // check if the certificate is one of the root, self-signed certs
    // other certificates will be verified by an entry in their SignedBy attr
    public abstract boolean isRootCertificate(Certificate cert);

    // return the date to use to check the InvalidBefore and InvalidAfter fields
    public abstract Date getDate();
}
