package reader

enum class DeviceManufacturer(val manufacturer:String) {
    CHAINWAY("chainway"),
    ZEBRA("zebra technologies"),
    WTK("wtk"),
    SELDERIX("selderix"),
    NOT_SUPPORTED("устройство не опознано"),
    /**
     * POINTMOBILE is the only upper-case string among these values.
     */
    POINTMOBILE("POINTMOBILE"),
    QUARIZA("quariza"),
    UBX("ubx"),
    MIG("mig")
}
