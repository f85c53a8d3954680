/*
 * Holds a reply that Gson reads from JSON. It uses the same keys as InvoiceStatusResponse but has
 * no payer or completion-date fields, and each property defaults to an empty string.
 */
package com.mellatix.auisytester

import com.google.gson.annotations.SerializedName

data class QrResponse(
    @SerializedName("QrString") val qrString: String = "",
    @SerializedName("ErrorMsg") val errorMsg: String = "",
    @SerializedName("ResponseMsg") val responseMsg: String = "",
    @SerializedName("MnoId") val mnoId: String = "",
    @SerializedName("OrderId") val orderId: String = "",
    @SerializedName("UtilityId") val utilityId: String = "",
    @SerializedName("BankRRN") val bankRrn: String = ""
)
