/*
 * Maps /restaurantes onto RestauranteService: GET lists all or fetches one, POST and PUT take a
 * full Restaurante as JSON, and DELETE removes by id. The controller only chooses the HTTP status.
 * What is saved, how horários are replaced and what an unknown id does on update are decided by
 * the service. GET answers without a token, while a POST without one is refused with 403.
 */
package com.br.evdenia.model.controller;

import com.br.evdenia.model.model.Restaurante;
import com.br.evdenia.model.service.RestauranteService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/restaurantes")
public class RestauranteController {

    @Autowired
    private RestauranteService restauranteService;

    @GetMapping
    public List<Restaurante> findAll() {
        return restauranteService.findAll();
    }

    /**
     * Answers 404 with no body when the id is absent.
     */
    @GetMapping("/{id}")
    public ResponseEntity<Restaurante> findById(@PathVariable Long id) {
        return restauranteService.findById(id)
                .map(ResponseEntity::ok)
                .orElse(ResponseEntity.notFound().build());
    }

    @PostMapping
    public Restaurante save(@RequestBody Restaurante restaurante) {
        // Answers 200 with the saved entity, whose generated id the caller reads back.
        return restauranteService.save(restaurante);
    }

    /**
     * An unknown id surfaces as the service's RuntimeException.
     */
    @PutMapping("/{id}")
    public Restaurante update(@PathVariable Long id, @RequestBody Restaurante restaurante) {
        return restauranteService.atualizarRestaurante(id, restaurante);
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteById(@PathVariable Long id) {
        restauranteService.deleteById(id);
        // The 204 does not depend on whether a row existed, only on deleteById returning without
        // an exception.
        return ResponseEntity.noContent().build();
    }
}
