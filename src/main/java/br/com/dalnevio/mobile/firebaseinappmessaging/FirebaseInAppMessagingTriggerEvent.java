/*
 * Pairs each of the three constants with a fixed string, which getValue returns. Callers compare
 * or send that string rather than the constant's name, so renaming a constant leaves its value
 * unchanged.
 */
package br.com.dalnevio.mobile.firebaseinappmessaging;

/**
 * Screens where in-app campaigns may be offered.
 */
public enum FirebaseInAppMessagingTriggerEvent {
    MESSAGING_HOME("home"),
    MESSAGING_YOUR_INVESTMENTS("seus_investimentos"),
    MESSAGING_INVEST_NOW("invista_agora");

    private final String value;

    FirebaseInAppMessagingTriggerEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
