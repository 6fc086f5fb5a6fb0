/*
 * Body returned by /auth/login, holding the signed JWT issued for that login.
 */
package com.br.evdenia.model.DTO;

public record LoginResponseDTO(String token) {
}
