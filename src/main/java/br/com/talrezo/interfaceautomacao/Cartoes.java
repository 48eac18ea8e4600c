/*
 * Pairs each card kind with an integer code so that codes can be turned into constants and back.
 */
package br.com.talrezo.interfaceautomacao;

public enum Cartoes {
    CARTAO_DESCONHECIDO(0),
    CARTAO_CREDITO(1),
    CARTAO_DEBITO(2),
    CARTAO_VOUCHER(3),
    CARTAO_PRIVATELABEL(4),
    CARTAO_FROTA(5);

    private final int value;

    private Cartoes(int value) {
        this.value = value;
    }

    public int obtemTipoCartao() {
        return value;
    }

    /**
     * Scans the six constants in order and returns the first one whose code matches; an unmatched
     * code such as 9 falls back to CARTAO_DESCONHECIDO.
     */
    public static Cartoes obtemCartao(int valor) {
        for (Cartoes cartoes : Cartoes.values()) {
            if (cartoes.obtemTipoCartao() == valor) {
                return cartoes;
            }
        }
        return CARTAO_DESCONHECIDO;
    }

}
