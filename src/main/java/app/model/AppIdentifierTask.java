/*
 * Obtains an identity string for the app by calling a reflected static method and copies the
 * result into the shared message builder. refreshIdentity looks up a per-package AtomicReference
 * in the static CACHE. Under that reference's lock it keeps a usable cached IdentityInfo or builds
 * a new one from the reflected call, passing a certificate hash from computeCertificateHash or,
 * when that is empty and allowed, a value from fetchFallbackId. It then sets id, timestamp, label,
 * source and metadata on this.builder under the builder's lock, and rethrows any throwable
 * unchecked.
 */
package app.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import cache.ReferenceCache;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final class AppIdentifierTask extends ReflectiveTask {
    /**
     * Static, so every task instance shares it; refreshIdentity keys it by the context's package
     * name.
     */
    public static final ReferenceCache CACHE = new ReferenceCache(1);
    public final Context context;

    public AppIdentifierTask(TaskEnvironment flags, TaskKey key, int secret, Context context) {
        super(flags, "", "", key, secret, 27);
        this.context = context;
    }

    @Override
    public final void refreshIdentity() {
        try {
            IdentityInfo identity;
            AtomicReference<IdentityInfo> newAtomicReference = CACHE.referenceFor(this.context.getPackageName());
            // Holding this lock across check, compute and store means concurrent tasks for one
            // package run the reflected call once, and later ones find the stored value.
            synchronized (newAtomicReference) {
				/*
					Retrieve from cache
				*/
                IdentityInfo cached = newAtomicReference.get();
                // A missing entry, or an id that is empty or equals either literal placeholder,
                // counts as unusable and triggers recomputation.
                if (cached == null || Encoding.isEmpty(cached.id) || cached.id.equals("") || cached.id.equals("0000000000000000000000000000000000000000000000000000000000000000")) {
                    boolean notEmpty = !Encoding.isEmpty(null);
                    // The right-hand branch's condition is Boolean.FALSE either way, so mode is 5
                    // when Encoding.isEmpty(null) returns false and 3 otherwise.
                    int mode = notEmpty ? 5 : (!Encoding.isEmpty(null) ? Boolean.FALSE : Boolean.FALSE) && this.environment.fallbackAllowed ? 4 : 3;
                    Boolean fallbackEnabled = ServiceRegistry.INSTANCE.flagStore.get(FeatureFlags.FALLBACK_ID_ENABLED);
				/*
					Check the package signature against the configured certificates
				*/
                    String certificateHash = ServiceRegistry.INSTANCE.flagStore.get(FeatureFlags.CERTIFICATE_HASH_ENABLED).booleanValue() ? this.computeCertificateHash() : null;
                    // The fallback id replaces the hash only when the fallback flag is on, the
                    // environment allows it and the hash is empty.
                    if (fallbackEnabled.booleanValue() && this.environment.fallbackAllowed && Encoding.isEmpty(certificateHash)) {
                        certificateHash = this.fetchFallbackId();
                    }
				/*
					Invoke the reflected method
				*/
                    String result = (String) this.method.invoke(null, this.context, Boolean.valueOf(mode == 3), certificateHash);
                    cached = new IdentityInfo(result);
                    if (Encoding.isEmpty(cached.id) || cached.id.equals("")) {
                        // mode is decremented before the test. A mode of 3 becomes 2 and matches
                        // neither branch, so an empty id is cached as is. A mode of 5 becomes 4
                        // and throws NullPointerException, which the outer catch rethrows before
                        // anything is cached.
                        if (--mode == 3) {
                            String fallbackId = this.fetchFallbackId();
                            if (!Encoding.isEmpty(fallbackId)) {
                                cached.id = fallbackId;
                            }
                        } else if (mode == 4) {
                            throw new NullPointerException();
                        }
                    }
				/*
					Set into cache
				*/
                    newAtomicReference.set(cached);
                }
                // Read back under the lock so identity is either the stored entry or the one just
                // set.
                identity = newAtomicReference.get();
            }
            // When identity is null nothing is set. Otherwise five fields are copied into the
            // builder's instance, each after the same isBuilt check that calls copyOnWrite and
            // clears the flag.
            synchronized (this.builder) {
                if (identity != null) {
                    ProtoBuilder current = this.builder;
                    if (current.isBuilt) {
                        current.copyOnWrite();
                        current.isBuilt = false;
                    }
                    IdentityMessage.setId((IdentityMessage) current.instance, identity.id);
                    current = this.builder;
                    if (current.isBuilt) {
                        current.copyOnWrite();
                        current.isBuilt = false;
                    }
                    IdentityMessage.setTimestamp((IdentityMessage) current.instance, identity.timestamp);
                    current = this.builder;
                    if (current.isBuilt) {
                        current.copyOnWrite();
                        current.isBuilt = false;
                    }
                    IdentityMessage.setLabel((IdentityMessage) current.instance, identity.label);
                    current = this.builder;
                    if (current.isBuilt) {
                        current.copyOnWrite();
                        current.isBuilt = false;
                    }
                    IdentityMessage.setSource((IdentityMessage) current.instance, identity.source);
                    current = this.builder;
                    if (current.isBuilt) {
                        current.copyOnWrite();
                        current.isBuilt = false;
                    }
                    IdentityMessage.setMetadata((IdentityMessage) current.instance, identity.metadata);
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, including checked ones from the reflective invoke, leaves the method
            // unchanged and unchecked through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Matches the package signature against the configured certificates.
     */
    public final String computeCertificateHash() {
        // The release certificate is always added and the debug one only when Build.TYPE is not
        // "user"; both are parsed from flag-store strings passed through Encoding.decode.
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("");
            ArrayList<Certificate> certificates = new ArrayList<>();
			/*
				Release certificate
			*/
            certificates.add(certificateFactory.generateCertificate(new ByteArrayInputStream(Encoding.decode(ServiceRegistry.INSTANCE.flagStore.get(FeatureFlags.RELEASE_CERTIFICATE)))));
			/*
				Debug certificate, unless this is a user build
			*/
            if (!Build.TYPE.equals("user")) {
                certificates.add(certificateFactory.generateCertificate(new ByteArrayInputStream(Encoding.decode(ServiceRegistry.INSTANCE.flagStore.get(FeatureFlags.DEBUG_CERTIFICATE)))));
            }
            // The match runs on the environment's executor, and its result is returned as the
            // hash.
            return CertificateMatcher.match(this.context, this.context.getPackageName(), certificates, this.environment.executor);
        } catch (PackageManager.NameNotFoundException | ExecutionException | InterruptedException | CertificateException | NoClassDefFoundError e) {
            // The listed failures, including a failed factory lookup or certificate parse, yield
            // null; unlisted runtime exceptions propagate to the caller.
            return null;
        }
    }

    /**
     * Returns the cached identifier, if present.
     */
    public final String fetchFallbackId() {
        IdentityMessage info;
        // Blocks with no timeout on pendingInfo, when one is set, before reading cachedInfo;
        // returns null if there is no info or it has no fallback value.
        try {
            Future pending = this.environment.pendingInfo;
            if (pending != null) {
                pending.get();
            }
            info = this.environment.cachedInfo;
            if (info == null) {
                return null;
            }
            if (!info.hasFallbackValue()) {
                return null;
            }
        } catch (InterruptedException | ExecutionException e) {
            // An interrupted or failed wait gives null, the same as missing info.
            return null;
        }
        return info.getFallbackValue();
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, and T is inferred as RuntimeException at the call
        // site, so a checked throwable passes through without being declared or wrapped.
        throw (T) thrown;
    }
}
