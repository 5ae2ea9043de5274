/*
 * Support contact data: a phone number and an email address, held as strings.
 */
package br.com.dalnevio.mobile.b2b.model;

public class SupportInformation {
    public String phone;
    public String email;
}
