package br.com.dalnevio.mobile.activities;

import android.os.Bundle;

import br.com.dalnevio.mobile.R;

/**
 * Explains how to transfer funds to the investment account.
 */
public class TransferFundsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_funds);
    }
}
