/*
 * Sends a bond rescue request on behalf of a view and turns the outcome into view calls.
 * saveBondRescue shows the progress bar and subscribes to the API observable on the io scheduler,
 * with results delivered on the Android main thread. A success hands the response to
 * goToBondRescueSuccessActivity, and completion hides the progress bar. A failure also hides the
 * progress bar and is mapped, using the HTTP error body, to one of several error messages.
 * onDestroy unsubscribes the stored subscription so that no later callback reaches the view.
 */
package br.com.dalnevio.mobile.rendavariavel.rescuetitle

import br.com.dalnevio.mobile.CustomApplication

import org.json.JSONObject

import retrofit2.HttpException

import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BondRescuePresenter (private val mView: BondRescueContract.View) : BondRescueContract.Presenter {

    private var subscription: Subscription? = null

    override fun saveBondRescue(bondRescueRequest: BondRescueRequest) {
        mView.showProgressBar()

        subscription = CustomApplication.getInstance().bond_api.serviceRX.bondRescueRx(bondRescueRequest.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    override fun onDestroy() {
        subscription?.unsubscribe()
    }

    /**
     * Declared as a getter, so each access builds a new Subscriber and every saveBondRescue call
     * gets a fresh one; an RxJava Subscriber stays unsubscribed once it has been.
     */
    private val subscriber: Subscriber<BondRescueResponse>
        get() = object : Subscriber<BondRescueResponse>() {
            override fun onCompleted() {
                mView.hideProgressBar()
            }

            override fun onError(e: Throwable) {
                mView.hideProgressBar()
                if (e is HttpException) {
                    try {
                        val bodyError = e.response().errorBody()
                        // A null body, or one that is not a JSON object, makes this throw; the
                        // catch below then shows the generic server error.
                        val jObjError = JSONObject(bodyError?.string() ?: "")
                        if (jObjError.has("validation_type") && jObjError.has("validation_message")) {

                            // Only duplicated_bond_application gets a fixed message with false as
                            // the second argument. Every other validation type shows the server's
                            // validation_message with true, and invalid_signature_field only
                            // changes the title.
                            if (jObjError.getString("validation_type") == "duplicated_bond_application") {
                                mView.error("O resgate solicitado anteriormente já está sendo processado. Você pode realizar um novo resgate amanhã.", false, "Você já realizou um resgate hoje.", "Entendi")
                            } else if (jObjError.getString("validation_type") == "invalid_signature_field") {
                                mView.error(jObjError.getString("validation_message"), true, "Erro de assinatura", "Tentar novamente")
                            }
                            else {
                                mView.error(jObjError.getString("validation_message"), true, "Parece que há algo errado com nosso servidor", "Tentar novamente")
                            }
                        }
                        else {
                            mView.error(null, true, "Parece que há algo errado com nosso servidor", "Tentar novamente")
                        }
                    }
                    catch (ex: Exception) {
                        mView.error(null, true, "Parece que há algo errado com nosso servidor", "Tentar novamente")
                        ex.printStackTrace()
                    }
                }
                else {
                    // Failures that are not HttpException get the generic error with no message.
                    mView.error(null, true, "Parece que há algo errado com nosso servidor", "Tentar novamente")
                }
            }

            override fun onNext(bondRescueResponse: BondRescueResponse) {
                mView.goToBondRescueSuccessActivity(bondRescueResponse)
            }
        }
}
