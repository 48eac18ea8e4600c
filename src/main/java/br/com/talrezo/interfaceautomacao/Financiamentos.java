/*
 * Pairs each financing mode with an integer code, converting codes to constants and back.
 */
package br.com.talrezo.interfaceautomacao;

public enum Financiamentos {
    FINANCIAMENTO_NAO_DEFINIDO(0),
    A_VISTA(1),
    PARCELADO_EMISSOR(2),
    PARCELADO_ESTABELECIMENTO(3),
    PRE_DATADO(4),
    CREDITO_EMISSOR(5);

    private final int value;

    private Financiamentos(int value) {
        this.value = value;
    }

    public int obtemCodigoFinanciamento() {
        return value;
    }

    /**
     * Returns the first constant whose code equals valor; codes outside 0–5, such as 6 or -1,
     * yield FINANCIAMENTO_NAO_DEFINIDO rather than null.
     */
    public static Financiamentos obtemFinanciamento(int valor) {
        for (Financiamentos financiamentos : Financiamentos.values()) {
            if (financiamentos.obtemCodigoFinanciamento() == valor) {
                return financiamentos;
            }
        }
        return FINANCIAMENTO_NAO_DEFINIDO;
    }
}
