package com.alvonia.easylayer.printer.auxiliary;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.List;

/**
 * The type Receipt.
 */
public class Receipt {

    /**
     * Every field starts with the value shown here, and Xml prints it as is when no setter is
     * called. Null strings print empty and null bitmaps print nothing. No setter checks its input.
     */
    private Bitmap logoReceiptHead    = null;
    private String nameFantasy        = "Loja Exemplo";
    private String reasonSocial       = null;
    private String adressRef          = "Rua Exemplo, 100, Centro, Cidade/UF";
    private String cpfCnpjLocal       = "00.123.400/0000-90";
    private String paymentType        = "Debito";
    private String cardNumber         = "0234002435";
    private String IENumber           = "IE Number";
    /**
     * The leading space is part of the value and is printed.
     */
    private String IMNumer            = " IM Number";
    private String numberExtract      = "Extrato No. 0002";
    private String headCoupon         = "Cumpom Fiscal Eletrônico - Sat";
    private String nameUser           = "Fulano de Tal";
    private String cpfCnpjUser        = "011000120-45";
    /**
     * Amounts are plain strings printed as given. Nothing here sums them or fixes a decimal
     * separator, so the caller supplies both the format and the consistency.
     */
    private String valueTotal         = "50,00";
    private String valuePay           = "100.00";
    private String valueReturn        = "45,00";
    private String observText         = null;
    private String numberSat          = null;
    /**
     * The date and time are a preformatted string; nothing here parses or builds them.
     */
    private String dateHour           = "22/06/2022 - 08:30: 37";
    /**
     * The code numbers are printed as text only. The barcode and QR images are separate fields and
     * are not generated from these strings.
     */
    private String codeNumber1        = "9999 9999 9999 9999 8888 7780";
    private String codeNumber2        = "9999 9999 9999 9999 9999";
    private Bitmap imageCodebar1      = null;
    private Bitmap imageCodebar2      = null;
    private Bitmap imageQrCode        = null;

    /**
     * Arrays.asList gives a fixed-size list, so add and remove throw UnsupportedOperationException
     * and only set works. listItens and listValueItens are matched by index.
     */
    private List<String> listItens = Arrays.asList
            (
                    "01 000000023 Desodorante "
            );
    private List<String> listValueItens = Arrays.asList
            (
                    "7.00"
            );

    /**
     * Gets get adress ref.
     *
     * @return the get adress ref
     */
    public String getAdressRef() {
        return adressRef;
    }

    /**
     * Gets get card number.
     *
     * @return the get card number
     */
    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Gets get code number 1.
     *
     * @return the get code number 1
     */
    public String getCodeNumber1() {
        return codeNumber1;
    }

    /**
     * Gets get code number 2.
     *
     * @return the get code number 2
     */
    public String getCodeNumber2() {
        return codeNumber2;
    }

    /**
     * Gets get cpf cnpj local.
     *
     * @return the get cpf cnpj local
     */
    public String getCpfCnpjLocal() {
        return cpfCnpjLocal;
    }

    /**
     * Gets get cpf cnpj user.
     *
     * @return the get cpf cnpj user
     */
    public String getCpfCnpjUser() {
        return cpfCnpjUser;
    }

    /**
     * Gets get date hour.
     *
     * @return the get date hour
     */
    public String getDateHour() {
        return dateHour;
    }

    /**
     * Gets get head coupon.
     *
     * @return the get head coupon
     */
    public String getHeadCoupon() {
        return headCoupon;
    }

    /**
     * Gets get ie number.
     *
     * @return the get ie number
     */
    public String getIENumber() {
        return IENumber;
    }

    /**
     * Gets get im numer.
     *
     * @return the get im numer
     */
    public String getIMNumer() {
        return IMNumer;
    }

    /**
     * Gets get image codebar 1.
     *
     * @return the get image codebar 1
     */
    public Bitmap getImageCodebar1() {
        return imageCodebar1;
    }

    /**
     * Gets get image codebar 2.
     *
     * @return the get image codebar 2
     */
    public Bitmap getImageCodebar2() {
        return imageCodebar2;
    }

    /**
     * Gets get image qr code.
     *
     * @return the get image qr code
     */
    public Bitmap getImageQrCode() {
        return imageQrCode;
    }

    /**
     * Gets get list itens.
     *
     * @return the get list itens
     */
    public List<String> getListItens() {
        // This returns the stored list itself, so a caller's changes affect this receipt.
        return listItens;
    }

    /**
     * Gets get list value itens.
     *
     * @return the get list value itens
     */
    public List<String> getListValueItens() {
        return listValueItens;
    }

    /**
     * Gets get logo receipt head.
     *
     * @return the get logo receipt head
     */
    public Bitmap getLogoReceiptHead() {
        return logoReceiptHead;
    }

    /**
     * Gets get name fantasy.
     *
     * @return the get name fantasy
     */
    public String getNameFantasy() {
        return nameFantasy;
    }

    /**
     * Gets get name user.
     *
     * @return the get name user
     */
    public String getNameUser() {
        return nameUser;
    }

    /**
     * Gets get number extract.
     *
     * @return the get number extract
     */
    public String getNumberExtract() {
        return numberExtract;
    }

    /**
     * Gets get number sat.
     *
     * @return the get number sat
     */
    public String getNumberSat() {
        return numberSat;
    }

    /**
     * Gets get observ text.
     *
     * @return the get observ text
     */
    public String getObservText() {
        return observText;
    }

    /**
     * Gets get payment type.
     *
     * @return the get payment type
     */
    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Gets get reason social.
     *
     * @return the get reason social
     */
    public String getReasonSocial() {
        return reasonSocial;
    }

    /**
     * Gets get value pay.
     *
     * @return the get value pay
     */
    public String getValuePay() {
        return valuePay;
    }

    /**
     * Gets get value return.
     *
     * @return the get value return
     */
    public String getValueReturn() {
        return valueReturn;
    }

    /**
     * Gets get value total.
     *
     * @return the get value total
     */
    public String getValueTotal() {
        return valueTotal;
    }

    /**
     * Sets set adress ref.
     *
     * @param adressRef the adress ref
     */
    public void setAdressRef(String adressRef) {
        this.adressRef = adressRef;
    }

    /**
     * Sets set card number.
     *
     * @param cardNumber the card number
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Sets set code number 1.
     *
     * @param codeNumber1 the code number 1
     */
    public void setCodeNumber1(String codeNumber1) {
        this.codeNumber1 = codeNumber1;
    }

    /**
     * Sets set code number 2.
     *
     * @param codeNumber2 the code number 2
     */
    public void setCodeNumber2(String codeNumber2) {
        this.codeNumber2 = codeNumber2;
    }

    /**
     * Sets set cpf cnpj local.
     *
     * @param cpfCnpjLocal the cpf cnpj local
     */
    public void setCpfCnpjLocal(String cpfCnpjLocal) {
        this.cpfCnpjLocal = cpfCnpjLocal;
    }

    /**
     * Sets set cpf cnpj user.
     *
     * @param cpfCnpjUser the cpf cnpj user
     */
    public void setCpfCnpjUser(String cpfCnpjUser) {
        this.cpfCnpjUser = cpfCnpjUser;
    }

    /**
     * Sets set date hour.
     *
     * @param dateHour the date hour
     */
    public void setDateHour(String dateHour) {
        this.dateHour = dateHour;
    }

    /**
     * Sets set head coupon.
     *
     * @param headCoupon the head coupon
     */
    public void setHeadCoupon(String headCoupon) {
        this.headCoupon = headCoupon;
    }

    /**
     * Sets set ie number.
     *
     * @param IENumber the ie number
     */
    public void setIENumber(String IENumber) {
        this.IENumber = IENumber;
    }

    /**
     * Sets set im numer.
     *
     * @param IMNumer the im numer
     */
    public void setIMNumer(String IMNumer) {
        this.IMNumer = IMNumer;
    }

    /**
     * Sets set image codebar 1.
     *
     * @param imageCodebar1 the image codebar 1
     */
    public void setImageCodebar1(Bitmap imageCodebar1) {
        this.imageCodebar1 = imageCodebar1;
    }

    /**
     * Sets set image codebar 2.
     *
     * @param imageCodebar2 the image codebar 2
     */
    public void setImageCodebar2(Bitmap imageCodebar2) {
        this.imageCodebar2 = imageCodebar2;
    }

    /**
     * Sets set image qr code.
     *
     * @param imageQrCode the image qr code
     */
    public void setImageQrCode(Bitmap imageQrCode) {
        this.imageQrCode = imageQrCode;
    }

    /**
     * Sets set list itens.
     *
     * @param listItens the list itens
     */
    public void setListItens(List<String> listItens) {
        // The list is stored by reference. Keep it the same length as listValueItens, since Xml
        // takes its row count from this list.
        this.listItens = listItens;
    }

    /**
     * Sets set list value itens.
     *
     * @param listValueItens the list value itens
     */
    public void setListValueItens(List<String> listValueItens) {
        // This must hold at least as many entries as listItens, or rendering throws
        // IndexOutOfBoundsException.
        this.listValueItens = listValueItens;
    }

    /**
     * Sets set logo receipt head.
     *
     * @param logoReceiptHead the logo receipt head
     */
    public void setLogoReceiptHead(Bitmap logoReceiptHead) {
        this.logoReceiptHead = logoReceiptHead;
    }

    /**
     * Sets set name fantasy.
     *
     * @param nameFantasy the name fantasy
     */
    public void setNameFantasy(String nameFantasy) {
        this.nameFantasy = nameFantasy;
    }

    /**
     * Sets set name user.
     *
     * @param nameUser the name user
     */
    public void setNameUser(String nameUser) {
        this.nameUser = nameUser;
    }

    /**
     * Sets set number extract.
     *
     * @param numberExtract the number extract
     */
    public void setNumberExtract(String numberExtract) {
        this.numberExtract = numberExtract;
    }

    /**
     * Sets set number sat.
     *
     * @param numberSat the number sat
     */
    public void setNumberSat(String numberSat) {
        this.numberSat = numberSat;
    }

    /**
     * Sets set observ text.
     *
     * @param observText the observ text
     */
    public void setObservText(String observText) {
        this.observText = observText;
    }

    /**
     * Sets set payment type.
     *
     * @param paymentType the payment type
     */
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Sets set reason social.
     *
     * @param reasonSocial the reason social
     */
    public void setReasonSocial(String reasonSocial) {
        this.reasonSocial = reasonSocial;
    }

    /**
     * Sets set value pay.
     *
     * @param valuePay the value pay
     */
    public void setValuePay(String valuePay) {
        this.valuePay = valuePay;
    }

    /**
     * Sets set value return.
     *
     * @param valueReturn the value return
     */
    public void setValueReturn(String valueReturn) {
        this.valueReturn = valueReturn;
    }

    /**
     * Sets set value total.
     *
     * @param valueTotal the value total
     */
    public void setValueTotal(String valueTotal) {
        this.valueTotal = valueTotal;
    }


}
