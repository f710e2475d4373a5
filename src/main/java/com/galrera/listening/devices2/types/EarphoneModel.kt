package com.galrera.listening.devices2.types

/**
 * Each model's index equals its ordinal, from UNKNOWN 0 to SE846 9.
 */
enum class EarphoneModel(val index: Int) {
    UNKNOWN(0),
    AONIC215(1),
    AONIC3(2),
    AONIC4(3),
    AONIC5(4),
    SE215(5),
    SE315(6),
    SE425(7),
    SE535(8),
    SE846(9)
}
