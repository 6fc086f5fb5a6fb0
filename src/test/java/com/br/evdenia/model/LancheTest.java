/*
 * Exercises /lanches over HTTP: create, read, update and delete, filtering by restaurante and by
 * promocao, linking tipos, and the image upload with its resizing and size limit. Tipo and
 * Restaurante fixtures are written straight through the repositories. Every lanche is created
 * through POST with a bearer token, and reads are sent without one.
 */
package com.br.evdenia.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.br.evdenia.model.model.Restaurante;
import com.br.evdenia.model.model.Tipo;
import com.br.evdenia.model.repository.RestauranteRepository;
import com.br.evdenia.model.repository.TipoRepository;
import com.fasterxml.jackson.databind.JsonNode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.util.LinkedMultiValueMap;

class LancheTest extends ApiTest {

    @Autowired
    private TipoRepository tipoRepository;

    @Autowired
    private RestauranteRepository restauranteRepository;

    /**
     * Posts the map as JSON and returns the generated id from the response body.
     */
    private long criar(Map<String, Object> lanche) {
        return enviar(HttpMethod.POST, "/lanches", lanche).getBody().get("id").asLong();
    }

    private long novoTipo(String nome) {
        Tipo tipo = new Tipo();
        tipo.setNome(nome);
        return tipoRepository.save(tipo).getId();
    }

    @Test
    void criaLeAtualizaEApaga() {
        long id = criar(Map.of("nome", "X-Burger", "preco", 25.5));
        assertEquals("X-Burger", rest.getForObject("/lanches/" + id, JsonNode.class).get("nome").asText());
        assertTrue(rest.getForObject("/lanches", JsonNode.class).findValuesAsText("nome").contains("X-Burger"));

        // The body's id 999 is not used: the response keeps the path id, and the stored nome
        // becomes X-Salada.
        JsonNode atualizado = enviar(HttpMethod.PUT, "/lanches/" + id, Map.of("id", 999, "nome", "X-Salada")).getBody();
        assertEquals(id, atualizado.get("id").asLong());
        assertEquals("X-Salada", rest.getForObject("/lanches/" + id, JsonNode.class).get("nome").asText());
        // An unknown lanche id on PUT answers 404, unlike an unknown restaurante, which gives 500.
        assertEquals(404, enviar(HttpMethod.PUT, "/lanches/999", Map.of("nome", "X")).getStatusCode().value());

        assertEquals(204, enviar(HttpMethod.DELETE, "/lanches/" + id, null).getStatusCode().value());
        assertEquals(404, rest.getForEntity("/lanches/" + id, String.class).getStatusCode().value());
        // Deleting the same id a second time still answers 204.
        assertEquals(204, enviar(HttpMethod.DELETE, "/lanches/" + id, null).getStatusCode().value());
    }

    @Test
    void buscaPorRestauranteEPromocao() {
        Restaurante restaurante = restauranteRepository.save(new Restaurante());
        Map<String, Object> doRestaurante = Map.of("id", restaurante.getId());
        criar(Map.of("nome", "Promo", "promocao", true, "restaurante", doRestaurante));
        criar(Map.of("nome", "Normal", "restaurante", doRestaurante));
        criar(Map.of("nome", "Sem restaurante"));

        JsonNode porRestaurante = rest.getForObject("/lanches/restaurante/" + restaurante.getId(), JsonNode.class);
        // The restaurante is new, so exactly these two lanches belong to it even though the
        // database is shared; the lanche without a restaurante is excluded.
        assertEquals(2, porRestaurante.size());
        assertTrue(porRestaurante.findValuesAsText("nome").containsAll(List.of("Promo", "Normal")));
        // An unknown restaurante gives an empty array, not 404.
        assertEquals(0, rest.getForObject("/lanches/restaurante/999", JsonNode.class).size());
        JsonNode emPromocao = rest.getForObject("/lanches/promocao", JsonNode.class);
        // Lanches from other tests may appear here, so the check is that every entry is in
        // promocao rather than a count.
        emPromocao.forEach(lanche -> assertTrue(lanche.get("promocao").asBoolean()));
        assertTrue(emPromocao.findValuesAsText("nome").contains("Promo"));
    }

    @Test
    void adicionaTipoEListaDetalhes() {
        long vegano = novoTipo("Vegano");
        long hamburguer = novoTipo("Hamburguer");
        // tipos is given as a list of id-only objects pointing at an existing Tipo.
        long id = criar(Map.of("nome", "X-Veg", "tipos", List.of(Map.of("id", vegano))));

        assertEquals(200, enviar(HttpMethod.POST, "/lanches/" + id + "/tipos/" + hamburguer, null).getStatusCode().value());
        JsonNode detalhes = rest.getForObject("/lanches/" + id + "/detalhes", JsonNode.class);
        assertEquals("X-Veg", detalhes.get("lanche").get("nome").asText());
        // tipoIds keeps insertion order: with ids 3 and 4 the JSON is [3,4], the tipo from
        // creation first and the added one second.
        assertEquals("[" + vegano + "," + hamburguer + "]", detalhes.get("tipoIds").toString());

        // The service's RuntimeException reaches the client as 500, not as the 403 of a protected /error.
        assertEquals(500, enviar(HttpMethod.POST, "/lanches/" + id + "/tipos/999", null).getStatusCode().value());
        // The failed addition left the lanche with its two tipos.
        assertEquals(2, rest.getForObject("/lanches/" + id + "/detalhes", JsonNode.class).get("tipoIds").size());
    }

    @Test
    void uploadReduzAImagemERecusaArquivoAcimaDe10MB() throws Exception {
        long id = criar(Map.of("nome", "X-Foto"));
        // Random pixels keep the PNG above Spring's default 1MB multipart limit.
        BufferedImage imagem = new BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB);
        // A fixed seed makes the image, and so the PNG size, the same on every run.
        Random random = new Random(1);
        // 1280 × 960 pixels of noise compress poorly; the raw data is 1280 × 960 × 3 = 3,686,400
        // bytes.
        for (int x = 0; x < 1280; x++) {
            for (int y = 0; y < 960; y++) {
                imagem.setRGB(x, y, random.nextInt());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(imagem, "png", png);

        assertEquals(200, upload(id, "foto.png", png.toByteArray()));
        BufferedImage gravada = ImageIO.read(imagens.resolve("foto.png").toFile());
        // The stored image is halved in each direction, from 1280 × 960 to 640 × 480, keeping the
        // 4:3 ratio.
        assertEquals(List.of(640, 480), List.of(gravada.getWidth(), gravada.getHeight()));
        // The file is kept under its uploaded name, and imagemUrl becomes /images/ followed by
        // that name.
        assertEquals("/images/foto.png", rest.getForObject("/lanches/" + id, JsonNode.class).get("imagemUrl").asText());

        // 10 × 1024 × 1024 + 1 = 10,485,761 bytes, one byte over 10 MiB; the request fails with
        // 500.
        assertEquals(500, upload(id, "grande.png", new byte[10 * 1024 * 1024 + 1]));
        // A refused upload writes no file and leaves the earlier imagemUrl in place.
        assertFalse(Files.exists(imagens.resolve("grande.png")));
        assertEquals("/images/foto.png", rest.getForObject("/lanches/" + id, JsonNode.class).get("imagemUrl").asText());
    }

    private int upload(long id, String nome, byte[] conteudo) {
        LinkedMultiValueMap<String, Object> corpo = new LinkedMultiValueMap<>();
        // ByteArrayResource has no filename of its own. Overriding getFilename makes this a file
        // part and supplies the name the server stores it under.
        corpo.add("file", new ByteArrayResource(conteudo) {
            @Override
            public String getFilename() {
                return nome;
            }
        });
        // A bearer token is sent because the upload is a write; only the status code is returned
        // for the caller to compare.
        return rest.exchange("/lanches/" + id + "/upload-imagem", HttpMethod.POST, new HttpEntity<>(corpo, autenticado()), String.class)
                .getStatusCode().value();
    }
}
