/*
 * Seven fixed day constants, SEGUNDA through DOMINGO, ordered as declared.
 */
package com.br.evdenia.model.DTO;

public enum DiaSemana {
    SEGUNDA,
    TERCA,
    QUARTA,
    QUINTA,
    SEXTA,
    SABADO,
    DOMINGO
}
