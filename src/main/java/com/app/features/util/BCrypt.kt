package com.app.features.util

import java.math.BigInteger

/**
 * bcrypt password hashing (the EksBlowfish key schedule). Takes "$2a$", "$2b$" and "$2y$" salts
 * and keeps the salt's revision and cost in its output: "$2y$10$" + 22 salt + 31 hash characters.
 */
object BCrypt {
    private const val ALPHABET = "./ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private const val WORDS = 18 + 4 * 256

    /**
     * Blowfish starts from the hexadecimal fraction of pi: 18 words for P, then 1024 for the four
     * S-boxes. They are computed once with Machin's formula, pi = 16 atan(1/5) - 4 atan(1/239).
     */
    private val piWords: IntArray by lazy {
        val bits = WORDS * 32 + 64
        fun atanInv(x: Long): BigInteger {
            val x2 = BigInteger.valueOf(x * x)
            var power = BigInteger.ONE.shiftLeft(bits).divide(BigInteger.valueOf(x))
            var sum = power
            var k = 1L
            while (power.signum() != 0) {
                power = power.divide(x2)
                val term = power.divide(BigInteger.valueOf(2 * k + 1))
                sum = if (k % 2 == 1L) sum.subtract(term) else sum.add(term)
                k++
            }
            return sum
        }
        val pi = atanInv(5).shiftLeft(4).subtract(atanInv(239).shiftLeft(2))
        val fraction = pi.subtract(BigInteger.valueOf(3).shiftLeft(bits)).shiftRight(64)
        IntArray(WORDS) { fraction.shiftRight(32 * (WORDS - 1 - it)).toInt() }
    }

    fun hashpw(password: String, salt: String): String {
        require(salt.length >= 29 && salt.startsWith("$2") && salt[2] in "aby" && salt[3] == '$' && salt[6] == '$') { "Invalid salt" }
        val cost = salt.substring(4, 6).toInt()
        require(cost in 4..31) { "Invalid cost" }
        val saltBytes = decode(salt.substring(7, 29), 16)
        val hash = cryptRaw((password + "\u0000").toByteArray(Charsets.UTF_8), saltBytes, cost)
        return salt.substring(0, 7) + encode(saltBytes) + encode(hash.copyOf(23))
    }

    private fun cryptRaw(key: ByteArray, salt: ByteArray, cost: Int): ByteArray {
        val p = piWords.copyOfRange(0, 18)
        val s = piWords.copyOfRange(18, WORDS)
        fun f(x: Int) = ((s[x ushr 24] + s[0x100 or (x ushr 16 and 0xff)]) xor s[0x200 or (x ushr 8 and 0xff)]) + s[0x300 or (x and 0xff)]
        fun encipher(lr: IntArray, off: Int) {
            var l = lr[off] xor p[0]
            var r = lr[off + 1]
            for (i in 1..16 step 2) {
                r = r xor (f(l) xor p[i])
                l = l xor (f(r) xor p[i + 1])
            }
            lr[off] = r xor p[17]
            lr[off + 1] = l
        }
        // Reads four bytes as one big-endian word, wrapping round to the start of data.
        fun word(data: ByteArray, offset: IntArray): Int {
            var w = 0
            repeat(4) {
                w = (w shl 8) or (data[offset[0]].toInt() and 0xff)
                offset[0] = (offset[0] + 1) % data.size
            }
            return w
        }
        // Mixes key into P, then re-encrypts P and S; data, when given, is folded in block by block.
        fun expand(key: ByteArray, data: ByteArray?) {
            val keyOffset = intArrayOf(0)
            val dataOffset = intArrayOf(0)
            for (i in 0 until 18) p[i] = p[i] xor word(key, keyOffset)
            val lr = IntArray(2)
            for (box in arrayOf(p, s)) for (i in box.indices step 2) {
                if (data != null) {
                    lr[0] = lr[0] xor word(data, dataOffset)
                    lr[1] = lr[1] xor word(data, dataOffset)
                }
                encipher(lr, 0)
                box[i] = lr[0]
                box[i + 1] = lr[1]
            }
        }

        expand(key, salt)
        for (round in 0 until (1L shl cost)) {
            expand(key, null)
            expand(salt, null)
        }
        val text = "OrpheanBeholderScryDoubt".toByteArray(Charsets.US_ASCII)
        val offset = intArrayOf(0)
        val blocks = IntArray(6) { word(text, offset) }
        repeat(64) { for (j in 0 until 6 step 2) encipher(blocks, j) }
        return ByteArray(24) { (blocks[it / 4] ushr (24 - 8 * (it % 4))).toByte() }
    }

    // bcrypt's own base64: its alphabet, most significant bits first, no padding.
    private fun encode(data: ByteArray): String {
        val out = StringBuilder()
        var bits = 0
        var count = 0
        for (b in data) {
            bits = (bits shl 8) or (b.toInt() and 0xff)
            count += 8
            while (count >= 6) {
                count -= 6
                out.append(ALPHABET[(bits ushr count) and 0x3f])
            }
        }
        if (count > 0) out.append(ALPHABET[(bits shl (6 - count)) and 0x3f])
        return out.toString()
    }

    private fun decode(text: String, length: Int): ByteArray {
        val out = ByteArray(length)
        var bits = 0
        var count = 0
        var n = 0
        for (c in text) {
            val value = ALPHABET.indexOf(c)
            require(value >= 0) { "Invalid salt character" }
            bits = (bits shl 6) or value
            count += 6
            if (count >= 8 && n < length) {
                count -= 8
                out[n++] = (bits ushr count).toByte()
            }
        }
        return out
    }
}
