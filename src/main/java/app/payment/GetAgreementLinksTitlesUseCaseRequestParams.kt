/*
 * Wraps the link strings that form one use-case request's input.
 */
package app.payment

data class GetAgreementLinksTitlesUseCaseRequestParams(val links: List<String>)
