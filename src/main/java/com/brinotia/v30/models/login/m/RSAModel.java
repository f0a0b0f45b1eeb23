/*
 * Wraps a Bouncy Castle RSA public key; LoginPresenter treats a null key as failure.
 */
package com.brinotia.v30.models.login.m;

import org.bouncycastle.jcajce.provider.asymmetric.rsa.BCRSAPublicKey;

public class RSAModel {

    public BCRSAPublicKey public_key;


}
