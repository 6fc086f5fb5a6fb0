/*
 * Walks a Restaurante through create, read, full replacement with PUT and delete. It checks how
 * the horários list behaves when replaced, omitted or emptied. It also covers creating tipos and
 * the 403 for a write without a token.
 */
package com.br.evdenia.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class RestauranteTest extends ApiTest {

    private Map<String, Object> horario(String dia, String abertura, String fechamento) {
        // Days are sent as enum names and times as "HH:mm" strings, which Jackson parses into
        // LocalTime.
        return Map.of("diaSemana", dia, "abertura", abertura, "fechamento", fechamento);
    }

    private JsonNode ler(String url) {
        return rest.getForObject(url, JsonNode.class);
    }

    @Test
    void criaLeSubstituiHorariosEApaga() {
        // A mutable copy, because Map.of is immutable and the test later puts and removes keys.
        Map<String, Object> restaurante = new HashMap<>(Map.of("nome", "Casa", "telefone", "1234",
                "horariosFuncionamento", List.of(horario("SEGUNDA", "18:00", "23:00"), horario("SABADO", "11:00", "15:00"))));
        long id = enviar(HttpMethod.POST, "/restaurantes", restaurante).getBody().get("id").asLong();
        String url = "/restaurantes/" + id;

        JsonNode lido = ler(url);
        assertEquals(List.of("SEGUNDA", "SABADO"), lido.findValuesAsText("diaSemana"));
        // LocalTime comes back with seconds, so "18:00" is read back as "18:00:00".
        assertEquals("18:00:00", lido.get("horariosFuncionamento").get(0).get("abertura").asText());
        // The back link from each horário is left out of the JSON, so the output does not loop
        // back to the restaurante.
        assertFalse(lido.get("horariosFuncionamento").get(0).has("restaurante"));
        assertTrue(ler("/restaurantes").findValuesAsText("nome").contains("Casa"));

        restaurante.put("nome", "Casa Nova");
        restaurante.remove("telefone");
        restaurante.put("horariosFuncionamento", List.of(horario("DOMINGO", "10:00", "14:00")));
        enviar(HttpMethod.PUT, url, restaurante);
        lido = ler(url);
        assertEquals(List.of("DOMINGO"), lido.findValuesAsText("diaSemana"));
        assertEquals("Casa Nova", lido.get("nome").asText());
        // PUT replaces every field: telefone, absent from the body, becomes null.
        assertTrue(lido.get("telefone").isNull());

        restaurante.remove("horariosFuncionamento");
        enviar(HttpMethod.PUT, url, restaurante);
        // Omitting the list keeps the stored horários.
        assertEquals(List.of("DOMINGO"), ler(url).findValuesAsText("diaSemana"));

        restaurante.put("horariosFuncionamento", List.of());
        enviar(HttpMethod.PUT, url, restaurante);
        // An empty list, unlike an absent one, removes every horário.
        assertEquals(0, ler(url).get("horariosFuncionamento").size());

        assertEquals(204, enviar(HttpMethod.DELETE, url, null).getStatusCode().value());
        assertEquals(404, rest.getForEntity(url, String.class).getStatusCode().value());
        // PUT on the deleted id surfaces the service's exception as 500.
        assertEquals(500, enviar(HttpMethod.PUT, url, restaurante).getStatusCode().value());
    }

    @Test
    void criaEListaTipos() {
        enviar(HttpMethod.POST, "/tipos", Map.of("nome", "Bebida"));
        assertTrue(ler("/tipos").findValuesAsText("nome").contains("Bebida"));
    }

    @Test
    void alteracaoSemTokenERecusada() {
        assertEquals(403, rest.postForEntity("/restaurantes", Map.of("nome", "Casa"), String.class).getStatusCode().value());
    }
}
