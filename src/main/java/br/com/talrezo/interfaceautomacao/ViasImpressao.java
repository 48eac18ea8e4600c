/*
 * Pairs each receipt print option (none, customer, merchant or both) with an integer code.
 */
package br.com.talrezo.interfaceautomacao;

public enum ViasImpressao {
    VIA_NENHUMA(0),
    VIA_CLIENTE(1),
    VIA_ESTABELECIMENTO(2),
    VIA_CLIENTE_E_ESTABELECIMENTO(3);

    private final int vias;

    private ViasImpressao(int vias) {
        this.vias = vias;
    }

    public int obtemTipoViaImpressao() {
        return vias;
    }

    /**
     * Unrecognized codes such as 4 decode to VIA_NENHUMA, the same constant as code 0, so callers
     * cannot tell the two apart.
     */
    public static ViasImpressao obtemViaImpressao(int tipo) {
        for (ViasImpressao via : ViasImpressao.values()) {
            if (via.obtemTipoViaImpressao() == tipo) {
                return via;
            }
        }
        return VIA_NENHUMA;
    }
}
