/*
 * Drives auth end to end: registration, login, writes with a valid, missing or malformed token,
 * duplicate registration, wrong credentials, and a CORS preflight.
 */
package com.br.evdenia.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

class AuthTest extends ApiTest {

    private final Map<String, Object> lanche = Map.of("nome", "X-Burger", "preco", 25.5);

    @Test
    void registroLoginEPostAutenticado() {
        ResponseEntity<String> registro = rest.postForEntity("/auth/register", Map.of("login", "ana", "senha", "segredo1"), String.class);
        assertEquals(200, registro.getStatusCode().value());
        HttpHeaders headers = new HttpHeaders();
        // token registers the login again, which answers 400 and is ignored, then logs in.
        headers.setBearerAuth(token("ana"));

        ResponseEntity<Map> salvo = rest.postForEntity("/lanches", new HttpEntity<>(lanche, headers), Map.class);
        assertEquals(200, salvo.getStatusCode().value());
        assertEquals("X-Burger", salvo.getBody().get("nome"));

        // Both refusals come from the security chain, because SecurityFilter leaves these requests
        // anonymous.
        assertEquals(403, rest.postForEntity("/lanches", lanche, String.class).getStatusCode().value());
        // setBearerAuth replaces the earlier header, so this request carries only a token that
        // validarToken rejects.
        headers.setBearerAuth("token.invalido");
        assertEquals(403, rest.postForEntity("/lanches", new HttpEntity<>(lanche, headers), String.class).getStatusCode().value());
    }

    @Test
    void registroRepetidoESenhaErradaSaoRecusados() {
        token("bruno");
        assertEquals(400, rest.postForEntity("/auth/register", Map.of("login", "bruno", "senha", "outra"), String.class).getStatusCode().value());
        // A wrong senha for a known login and an unknown login must both fail without returning a
        // token.
        for (String[] dados : new String[][] {{"bruno", "errada"}, {"ninguem", "segredo1"}}) {
            ResponseEntity<String> login = rest.postForEntity("/auth/login", Map.of("login", dados[0], "senha", dados[1]), String.class);
            assertTrue(login.getStatusCode().is4xxClientError());
            // String.valueOf turns a null body into "null", so an error response with no body
            // still passes.
            assertFalse(String.valueOf(login.getBody()).contains("token"));
        }
    }

    @Test
    void preflightCorsDeOutraOrigemEPermitido() {
        HttpHeaders headers = new HttpHeaders();
        headers.setOrigin("http://localhost:5173");
        headers.setAccessControlRequestMethod(HttpMethod.POST);
        // No token is sent, so a 200 shows the preflight is answered by the CORS handling without
        // any authentication.
        ResponseEntity<String> resposta = rest.exchange("/lanches", HttpMethod.OPTIONS, new HttpEntity<>(headers), String.class);
        assertEquals(200, resposta.getStatusCode().value());
        assertEquals("*", resposta.getHeaders().getAccessControlAllowOrigin());
    }
}
