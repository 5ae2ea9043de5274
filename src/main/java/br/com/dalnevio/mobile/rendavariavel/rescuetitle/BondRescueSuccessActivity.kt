/*
 * Decodes the BondRescueResponse from its extra and binds it to the layout; the close button only
 * finishes this screen.
 */
package br.com.dalnevio.mobile.rendavariavel.rescuetitle

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import br.com.dalnevio.mobile.R
import br.com.dalnevio.mobile.databinding.ActivityBondRescueSuccessBinding

import com.google.gson.Gson

/**
 * Shows the accepted rescue (extra EXTRA_BOND_RESCUE_RESPONSE, the BondRescueResponse as JSON).
 */
class BondRescueSuccessActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityBondRescueSuccessBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_bond_rescue_success)
        // The key is this companion's constant, which BondRescueActivity also uses when it puts
        // the JSON.
        binding.bondResponse = Gson().fromJson(intent.getStringExtra(EXTRA_BOND_RESCUE_RESPONSE), BondRescueResponse::class.java)
        // BondRescueActivity finished itself before starting this one, so closing skips the rescue
        // form.
        binding.btnSuccessClose.setOnClickListener { finish() }
    }

    companion object {
        const val EXTRA_BOND_RESCUE_RESPONSE = "bond_rescue_response"
    }
}
