/*
 * Shows the shared page layout with an attendance title and a message built from the phone and
 * email of the SupportInformation stored in Globals. If none is stored yet, the message is null.
 * The text is read only when the view is created, and update stays the inherited no-op, so a later
 * load shows only after the view is rebuilt.
 */
package br.com.dalnevio.mobile.home.attendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.b2b.model.SupportInformation;
import br.com.dalnevio.mobile.home.HomeBaseFragment;
import br.com.dalnevio.mobile.util.Globals;

/**
 * How to reach the client's support, as the home load gives it.
 */
public class AttendanceFragment extends HomeBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SupportInformation support = Globals.sharedInstance().get(Globals.Key.SUPPORT_INFORMATION, SupportInformation.class);
        return inflatePage(inflater, container, getString(R.string.attendance_title), support == null ? null
                : getString(R.string.attendance_message, support.phone, support.email));
    }
}
