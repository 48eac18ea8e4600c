/*
 * Pairs each way of identifying a wallet holder with an integer code; the codes are not contiguous
 * and jump from 2 to 128.
 */
package br.com.talrezo.interfaceautomacao;

public enum IdentificacaoPortadorCarteira {
    QRCODE(1),
    CPF(2),
    OUTROS(128);

    private final int value;

    IdentificacaoPortadorCarteira(int valor) {
        this.value = valor;
    }

    public int obtemIdentificador() {
        return this.value;
    }

    /**
     * Overloads the instance getter's name but decodes instead; any unmatched code, such as 3,
     * becomes OUTROS, so the result is never null.
     */
    public static IdentificacaoPortadorCarteira obtemIdentificador(int identificador) {
        for (IdentificacaoPortadorCarteira carteira : IdentificacaoPortadorCarteira.values()) {
            if (carteira.obtemIdentificador() == identificador) {
                return carteira;
            }
        }
        return OUTROS;
    }
}
