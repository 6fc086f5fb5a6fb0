/*
 * Carries the login and senha sent to both /auth/login and /auth/register.
 */
package com.br.evdenia.model.DTO;

public record AuthenticationDTO(String login, String senha) {
}
