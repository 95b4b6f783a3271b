package app.model;

import parcels.ParcelableBase;

/** A part of AdRequestParcel that carries no fields of its own. */
public final class RequestUnitConfig extends ParcelableBase {
}
