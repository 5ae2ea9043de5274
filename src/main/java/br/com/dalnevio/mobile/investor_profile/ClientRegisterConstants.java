package br.com.dalnevio.mobile.investor_profile;

/**
 * Texts of the investor-profile expiry alerts (HTML, String.format arguments).
 */
public class ClientRegisterConstants {

    /** Months, then days. */
    public final String INVESTOR_PROFILE_ABOUT_TO_EXPIRE_MODAL_HTML_TEXT =
            "<p>A cada <b>%s meses</b> você deve confirmar se o seu perfil de investidor continua adequado.</p>"
                    + "<p>Faltam <b>%s dia(s)</b> para ele expirar.</p>";

    /** Months. */
    public final String INVESTOR_PROFILE_EXPIRED_MODAL_HTML_TEXT =
            "<p>A cada <b>%s meses</b> você deve atualizar o seu perfil de investidor.</p>"
                    + "<p>Confirme se ele continua adequado ou refaça o teste.</p>";
}
