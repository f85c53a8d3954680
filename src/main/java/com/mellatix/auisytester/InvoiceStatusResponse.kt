/*
 * Describes an invoice status reply that Gson reads from JSON, mapping each PascalCase key to a
 * camelCase String property.
 */
package com.mellatix.auisytester

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to an empty string, which gives a no-argument constructor, so keys
 * missing from the JSON stay empty rather than null.
 */
data class InvoiceStatusResponse(
    @SerializedName("QrString") val qrString: String = "",
    @SerializedName("ErrorMsg") val errorMsg: String = "",
    @SerializedName("ResponseMsg") val responseMsg: String = "",
    @SerializedName("MnoId") val mnoId: String = "",
    @SerializedName("UtilityId") val utilityId: String = "",
    @SerializedName("OrderId") val orderId: String = "",
    @SerializedName("BankRRN") val bankRrn: String = "",
    @SerializedName("PayerMobileNumber") val payerMobileNumber: String = "",
    @SerializedName("PayerVPA") val payerVpa: String = "",
    @SerializedName("PayerName") val payerName: String = "",
    @SerializedName("PayerEmail") val payerEmail: String = "",
    @SerializedName("TransactionComDate") val transactionComDate: String = ""
)
