/*
 * Pairs each transaction or administrative operation with an integer tag, contiguous from 0 to 24,
 * and converts tags to constants and back.
 */
package br.com.talrezo.interfaceautomacao;

public enum Operacoes {

    OPERACAO_DESCONHECIDA(0),
    VENDA(1),
    ADMINISTRATIVA(2),
    FECHAMENTO(3),
    CANCELAMENTO(4),
    PREAUTORIZACAO(5),
    CONSULTA_SALDO(6),
    CONSULTA_CHEQUE(7),
    GARANTIA_CHEQUE(8),
    CANCELAMENTO_PREAUTORIZACAO(9),
    SAQUE(10),
    DOACAO(11),
    PAGAMENTO_CONTA(12),
    CANCELAMENTO_PAGAMENTOCONTA(13),
    RECARGA_CELULAR(14),
    INSTALACAO(15),
    REIMPRESSAO(16),
    RELATORIO_SINTETICO(17),
    RELATORIO_DETALHADO(18),
    TESTE_COMUNICACAO(19),
    RELATORIO_RESUMIDO(20),
    EXIBE_PDC(21),
    VERSAO(22),
    CONFIGURACAO(23),
    MANUTENCAO(24);

    private final int value;
    private Operacoes(int value) {
        this.value = value;
    }

    public int obtemTagOperacao() {
        return value;
    }

    /**
     * Scans all 25 constants in declaration order and returns the one whose tag matches; tags
     * outside 0–24, such as 25, give OPERACAO_DESCONHECIDA instead of null.
     */
    public static Operacoes obtemOperacao(int valor) {
        for (Operacoes oper : Operacoes.values()) {
            if (oper.obtemTagOperacao() == valor) {
                return oper;
            }
        }
        return OPERACAO_DESCONHECIDA;
    }
}
