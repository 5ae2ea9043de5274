/*
 * Rescue screen for one bond. onCreate decodes the ClientBond from the intent and binds it, and
 * the rescue button checks the typed amount and opens a signature dialog. Confirming that dialog
 * builds a BondRescueRequest from the stored user profile id, the bond id, the amount and the
 * signature, and hands it to the presenter. The presenter answers through the View methods with
 * progress, an error dialog, or success, which opens BondRescueSuccessActivity and closes this
 * screen.
 */
package br.com.dalnevio.mobile.rendavariavel.rescuetitle

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import br.com.dalnevio.mobile.R
import br.com.dalnevio.mobile.databinding.ActivityBondRescueDetailsBinding
import br.com.dalnevio.mobile.databinding.BondRescueElectronicSignatureBinding
import br.com.dalnevio.mobile.databinding.BondRescueErrorBinding
import br.com.dalnevio.mobile.registry.model.UserProfile
import br.com.dalnevio.mobile.util.Globals

import com.google.gson.Gson

import java.text.NumberFormat
import java.text.ParsePosition
import java.util.Locale

/**
 * Rescue of one bond (extra EXTRA_CLIENT_BOND, the ClientBond as JSON): takes the amount, asks for
 * the electronic signature in a dialog and sends the rescue through BondRescuePresenter.
 */
class BondRescueActivity : AppCompatActivity(), BondRescueContract.View {

    private lateinit var binding: ActivityBondRescueDetailsBinding
    private lateinit var clientBond: ClientBond
    /**
     * Created with the activity itself before onCreate runs; the activity's onDestroy passes on to
     * the presenter's onDestroy.
     */
    private val presenter: BondRescueContract.Presenter = BondRescuePresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bond_rescue_details)
        clientBond = Gson().fromJson(intent.getStringExtra(EXTRA_CLIENT_BOND), ClientBond::class.java)
        binding.clientBonds = clientBond
        binding.btnRescue.setOnClickListener { openElectronicSignature() }
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    private fun openElectronicSignature() {
        // Read with the pt-BR number format: "1500", "1500,50" and "1.500,50".
        val text = binding.etAmount.text.toString()
        // Parsing stops at the first character it cannot read, and index then marks that spot.
        val position = ParsePosition(0)
        val amount = NumberFormat.getNumberInstance(Locale("pt", "BR")).parse(text, position)?.toDouble()
            ?.takeIf { position.index == text.length }
        if (amount == null) {
            binding.etAmount.error = getString(R.string.bond_rescue_invalid_amount)
            return
        }
        val signatureBinding: BondRescueElectronicSignatureBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.bond_rescue_electronic_signature, null, false)
        val dialog = Dialog(this)
        dialog.setContentView(signatureBinding.root)
        // The amount was fixed when the dialog opened; the signature is read only when confirm is
        // tapped.
        signatureBinding.btnConfirmSignature.setOnClickListener {
            dialog.dismiss()
            // Read at confirm time from what LoginActivity.open stored.
            val userProfile = Globals.sharedInstance().get(Globals.Key.USER_PROFILE, UserProfile::class.java)
            presenter.saveBondRescue(BondRescueRequest(userProfile.id, clientBond.id, amount,
                signatureBinding.etElectronicSignature.text.toString()))
        }
        dialog.show()
    }

    override fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    // retry is false only when no new rescue is possible today: then the button also closes this screen.
    override fun error(message: String?, retry: Boolean, title: String, button: String) {
        val errorBinding: BondRescueErrorBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.bond_rescue_error, null, false)
        val dialog = Dialog(this)
        dialog.setContentView(errorBinding.root)
        errorBinding.tvErrorTitle.text = title
        errorBinding.tvErrorMessage.text = message
        // A null message hides its line, leaving only the title and the button.
        errorBinding.tvErrorMessage.visibility = if (message == null) View.GONE else View.VISIBLE
        errorBinding.btnErrorAction.text = button
        errorBinding.btnErrorAction.setOnClickListener {
            dialog.dismiss()
            if (!retry) finish()
        }
        dialog.show()
    }

    override fun goToBondRescueSuccessActivity(response: BondRescueResponse) {
        startActivity(Intent(this, BondRescueSuccessActivity::class.java)
            .putExtra(BondRescueSuccessActivity.EXTRA_BOND_RESCUE_RESPONSE, Gson().toJson(response)))
        // Finishing means pressing back on the success screen does not return to this form.
        finish()
    }

    companion object {
        const val EXTRA_CLIENT_BOND = "client_bond"
    }
}
