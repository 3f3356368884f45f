/*
 * Wraps an SPayDataContract and passes 0 to the r9.a_2 superclass constructor.
 */
package app.payment

class SPayDataContractHolder(val sPayDataContract : SPayDataContract): r9.a_2(0) {
}
