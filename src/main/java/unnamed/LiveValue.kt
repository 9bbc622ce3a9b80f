package unnamed

// A value set on the main thread and posted from any other; a TaggedRunnable of tag 10 hands a posted value on.
class LiveValue {
    @JvmField val lock = Any()
    @Volatile @JvmField var pending: Any? = NOT_SET
    @JvmField var value: Any? = null
    @JvmField var version = 0

    fun setValue(newValue: Any?) {
        version++
        value = newValue
    }

    companion object {
        @JvmField val NOT_SET = Any()
    }
}
