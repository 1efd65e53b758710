package unnamed

/** Lower-case hex, two digits a byte: {0x0f, 0xa0} gives "0fa0". */
fun ByteArray.toHex(): String = joinToString("") { String.format("%02x", it) }
