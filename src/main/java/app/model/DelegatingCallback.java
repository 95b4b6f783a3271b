/*
 * Adapts one target object to four callback interfaces, and each method casts target to the type
 * it expects, so a mismatched target fails with ClassCastException. In accept, kind picks the
 * form: 0 hands an EventPayload target to an EventListener, and any other kind wraps a KeyedValue
 * target's key and value in a ValueParcel for a ValueReceiver.
 */
package app.model;

import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Map;

public final class DelegatingCallback implements TaskCallback, InitializationStatus, HostCallback, ArgumentCallback {

    public final int kind;
    public final Object target;

    public DelegatingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void release() {
        ((AdHost) target).destroy();
    }

    @Override
    public void accept(Object argument) {
        switch (kind) {

            case 0:
                EventPayload payload = (EventPayload) target;
                ((EventListener) argument).onEvent(payload);
                break;

            default:
                KeyedValue pair = (KeyedValue) target;
                ((ValueReceiver) argument).receive(new ValueParcel(pair.key, pair.value));
                break;

        }
    }

    @Override
    public Map getAdapterStatusMap() {
        return (Map) target;
    }
}
