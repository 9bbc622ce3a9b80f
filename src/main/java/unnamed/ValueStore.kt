package unnamed

/** Values kept by key (AppUtils.getBytesOrDefault reads them). */
class ValueStore(@JvmField val values: Map<StoreKey, Any?>)

/** A key of a ValueStore, matched by identity. */
class StoreKey
