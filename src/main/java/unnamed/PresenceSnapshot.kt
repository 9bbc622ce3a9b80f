package unnamed

import org.json.JSONObject

/** This phone's own presence as it is published; the keys are PresenceStatus's. */
data class PresenceSnapshot(
    var online: Boolean = true,
    var screenOn: Boolean = false,
    var appName: String = "",
    var appPackage: String = "",
    var batteryPercent: Int = -1,
    var batteryCharging: Boolean = false,
    var lastSeenAt: Long = 0L,
    var writeEpoch: Long = 0L,
    var writeSeq: Long = 0L,
) {
    fun toJson(): JSONObject = JSONObject().put("online", online).put("screenOn", screenOn).put("appName", appName)
        .put("appPackage", appPackage).put("batteryPercent", batteryPercent).put("batteryCharging", batteryCharging)
        .put("lastSeenAt", lastSeenAt).put("writeEpoch", writeEpoch).put("writeSeq", writeSeq)
}
