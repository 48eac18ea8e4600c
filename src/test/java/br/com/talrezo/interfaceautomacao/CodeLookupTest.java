/*
 * Checks each obtem lookup with one known code and one other code. A known number returns its
 * constant, and a number outside the table returns the fallback: 9 gives CARTAO_DESCONHECIDO, -1
 * gives FINANCIAMENTO_NAO_DEFINIDO, 25 gives OPERACAO_DESCONHECIDA and 4 gives VIA_NENHUMA. For
 * IdentificacaoPortadorCarteira, 0 gives OUTROS.
 */
package br.com.talrezo.interfaceautomacao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CodeLookupTest {
    @Test
    public void findsEachCodeAndFallsBackOnAnUnknownOne() {
        assertEquals(Cartoes.CARTAO_VOUCHER, Cartoes.obtemCartao(3));
        assertEquals(Cartoes.CARTAO_DESCONHECIDO, Cartoes.obtemCartao(9));
        assertEquals(Financiamentos.PRE_DATADO, Financiamentos.obtemFinanciamento(4));
        assertEquals(Financiamentos.FINANCIAMENTO_NAO_DEFINIDO, Financiamentos.obtemFinanciamento(-1));
        assertEquals(IdentificacaoPortadorCarteira.CPF, IdentificacaoPortadorCarteira.obtemIdentificador(2));
        assertEquals(IdentificacaoPortadorCarteira.OUTROS, IdentificacaoPortadorCarteira.obtemIdentificador(0));
        assertEquals(Operacoes.MANUTENCAO, Operacoes.obtemOperacao(24));
        assertEquals(Operacoes.OPERACAO_DESCONHECIDA, Operacoes.obtemOperacao(25));
        assertEquals(ViasImpressao.VIA_ESTABELECIMENTO, ViasImpressao.obtemViaImpressao(2));
        assertEquals(ViasImpressao.VIA_NENHUMA, ViasImpressao.obtemViaImpressao(4));
    }
}
