/*
 * Signature-path upload reply; SignaturePresenter ignores both fields on success.
 */
package com.brinotia.v30.models.topmenu.m;

public class UploadSignaturePathResult {

    public boolean rel;
    public int status;
}
