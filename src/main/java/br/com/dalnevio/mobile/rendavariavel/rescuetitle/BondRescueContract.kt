/*
 * Rescue screen contract: the activity implements View and sends requests through Presenter, which
 * answers with progress, error or success calls.
 */
package br.com.dalnevio.mobile.rendavariavel.rescuetitle

interface BondRescueContract {

    interface View {
        fun showProgressBar()
        fun hideProgressBar()
        fun error(message: String?, retry: Boolean, title: String, button: String)
        fun goToBondRescueSuccessActivity(response: BondRescueResponse)
    }

    interface Presenter {
        fun saveBondRescue(bondRescueRequest: BondRescueRequest)
        fun onDestroy()
    }
}
