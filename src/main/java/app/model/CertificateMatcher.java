/*
 * Looks up an installed package's signing signatures and compares each one, byte for byte, with
 * the encoded form of the given certificates. It returns a SHA-256 fingerprint of the first match.
 */
package app.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

public final class CertificateMatcher {
    private CertificateMatcher() {
    }

    /**
     * On the executor, compares the package's signatures with the certificates: the SHA-256 of the first one
     * that matches, in hex, or null when none does.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static String match(Context context, String packageName, List<Certificate> certificates,
                               ExecutorService executor)
            throws PackageManager.NameNotFoundException, ExecutionException, InterruptedException {
        // Runs on the calling thread; a package that isn't installed throws NameNotFoundException
        // before anything is submitted.
        Signature[] signatures = context.getPackageManager()
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        // get blocks until the task finishes; an exception inside the task, such as a certificate
        // that can't be encoded, surfaces as ExecutionException.
        return executor.submit(() -> {
            // Signatures form the outer loop, so the package's signature order decides which match
            // wins.
            for (Signature signature : signatures) {
                for (Certificate certificate : certificates) {
                    if (Arrays.equals(signature.toByteArray(), certificate.getEncoded())) {
                        StringBuilder hex = new StringBuilder();
                        for (byte b : MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())) {
                            // Writes two lowercase hex digits per byte, so the 32-byte digest
                            // gives 64 characters.
                            hex.append(String.format("%02x", b));
                        }
                        return hex.toString();
                    }
                }
            }
            return null;
        }).get();
    }
}
