/*
 * Shared base for the HTTP tests. Its subclasses reuse one cached context and so one database,
 * which leaves rows from earlier tests visible. token registers a login and logs it in, and enviar
 * sends any method with a bearer token from autenticado.
 */
package com.br.evdenia.model;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Runs the program on a random port over an in-memory H2, so requests cross the real security chain.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "spring.datasource.url=jdbc:h2:mem:teste")
public abstract class ApiTest {

    /**
     * The field is static because the DynamicPropertySource method runs before the context starts;
     * tests read uploaded files from this directory.
     */
    static Path imagens;

    @Autowired
    protected TestRestTemplate rest;

    @DynamicPropertySource
    static void propriedades(DynamicPropertyRegistry registry) throws IOException {
        imagens = Files.createTempDirectory("imagens");
        // Points imagens.diretorio at the temp directory, where the upload endpoint writes its
        // files.
        registry.add("imagens.diretorio", imagens::toString);
    }

    protected String token(String login) {
        Map<String, String> dados = Map.of("login", login, "senha", "segredo1");
        // The result is ignored: a login that is already registered answers 400, and the login
        // below still works because every user shares the same senha.
        rest.postForEntity("/auth/register", dados, Void.class);
        return rest.postForObject("/auth/login", dados, JsonNode.class).get("token").asText();
    }

    protected HttpHeaders autenticado() {
        HttpHeaders headers = new HttpHeaders();
        // Every call registers or reuses the same login and fetches a fresh token.
        headers.setBearerAuth(token("gerente"));
        return headers;
    }

    protected ResponseEntity<JsonNode> enviar(HttpMethod metodo, String url, Object corpo) {
        return rest.exchange(url, metodo, new HttpEntity<>(corpo, autenticado()), JsonNode.class);
    }
}
