/*
 * Lists store product ids, grouping current and retired monthly and yearly subscriptions plus a
 * one-time purchase, and maps them to query lists and server type codes.
 */
package com.app.features.billing

object BillingConstants {

    private const val OLD_MONTHLY_SKU_1 = "monthly"
    private const val OLD_MONTHLY_SKU_2 = "new_monthly"
    private const val OLD_MONTHLY_SKU_3 = "new_monthly_2"
    private const val OLD_MONTHLY_SKU_4 = "new_monthly_3"
    private const val OLD_MONTHLY_SKU_5 = "monthly03"
    const val MONTHLY_SKU = "monthly04"
    /**
     * Retired ids stay in the list, so getTypeOfSkuForServer still maps each of them to 1.
     */
    private val ALL_MONTHLY_SKU = listOf(MONTHLY_SKU, OLD_MONTHLY_SKU_1, OLD_MONTHLY_SKU_2, OLD_MONTHLY_SKU_3, OLD_MONTHLY_SKU_4, OLD_MONTHLY_SKU_5)

    private const val OLD_YEARLY_SKU_1 = "yearly"
    private const val OLD_YEARLY_SKU_2 = "new_yearly_2"
    private const val OLD_YEARLY_SKU_3 = "new_yearly_3"
    const val YEARLY_SKU = "yearly03"
    private val ALL_YEARLY_SKU = listOf(YEARLY_SKU, OLD_YEARLY_SKU_1, OLD_YEARLY_SKU_2, OLD_YEARLY_SKU_3)

    private val SUBSCRIPTIONS_SKU = ALL_MONTHLY_SKU + ALL_YEARLY_SKU

    const val FOREVER_SKU = "forever"
    private val IN_APP_SKU = listOf(FOREVER_SKU)

    fun getSkuList(type: String): List<String> {
        // Any type other than exactly "inapp" yields the subscription list, so "subs" gives all
        // ten monthly and yearly ids.
        return if (type == "inapp") IN_APP_SKU else SUBSCRIPTIONS_SKU
    }

    // Subscription type codes expected by the server
    fun getTypeOfSkuForServer(sku: String): Int {
        // For example, "monthly03" gives 1, "yearly" gives 4, "forever" gives 5, and an unknown id
        // gives 0.
        return when (sku) {
            in ALL_MONTHLY_SKU -> 1
            in ALL_YEARLY_SKU -> 4
            in IN_APP_SKU -> 5
            else -> 0
        }
    }

    fun getFullSkuList(): List<String> {
        return IN_APP_SKU + SUBSCRIPTIONS_SKU
    }
}
