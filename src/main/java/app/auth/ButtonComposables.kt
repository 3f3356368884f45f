/*
 * Holds five shared values. Each is built once from one of the text or button content objects,
 * with its own fixed number and false.
 */
package app.auth

object ButtonComposables {
    val registrationEmailContent = y0.a_2(
        994679658,
        RegistrationEmailTextContent,
        false
    )
    val getCodeButtonContent = y0.a_2(
        -79304234,
        GetCodeButtonContent,
        false
    )
    val firstLabelContent = y0.a_2(
        472828958,
        FirstLabelContent,
        false
    )
    val secondLabelContent = y0.a_2(
        1712956693,
        SecondLabelContent,
        false
    )
    val continueButtonContent = y0.a_2(
        453400948,
        ContinueButtonContent,
        false
    )
}
