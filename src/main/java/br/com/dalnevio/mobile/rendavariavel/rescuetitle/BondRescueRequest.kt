package br.com.dalnevio.mobile.rendavariavel.rescuetitle

import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Body of POST bond_rescue; the property names are the JSON keys.
 */
class BondRescueRequest(
    val user_profile_id: Int,
    val client_bond_id: Int,
    val amount: Double,
    val electronic_signature: String
) {

    fun toRequestBody(): RequestBody =
        RequestBody.create(MediaType.parse("application/json"), Gson().toJson(this))
}
