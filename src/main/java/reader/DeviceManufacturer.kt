/*
 * Device makers, each paired with a lowercase name string; NOT_SUPPORTED marks a device that was
 * not recognised.
 */
package reader

enum class DeviceManufacturer(val manufacturer:String) {
    CHAINWAY("chainway"),
    ZEBRA("zebra technologies"),
    WTK("wtk"),
    SELDERIX("selderix"),
    NOT_SUPPORTED("устройство не опознано"),
    POINTMOBILE("pointmobile"),
    QUARIZA("quariza"),
    UBX("ubx"),
    MIG("mig")
}
