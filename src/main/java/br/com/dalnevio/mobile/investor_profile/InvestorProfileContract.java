/*
 * Callbacks InvestorProfilePresenterImpl makes on the main thread: the confirmed suitability
 * model, a network failure, or any other failure.
 */
package br.com.dalnevio.mobile.investor_profile;

import br.com.dalnevio.mobile.registry.model.InvestorProfileSuitabilityInformationModelRest;

public interface InvestorProfileContract {

    interface View {
        void buildSuitabilityMyProfileIsAppropriate(InvestorProfileSuitabilityInformationModelRest model);

        void errorSuitabilityMyProfileIsAppropriate();

        void loadNetworkError();
    }
}
