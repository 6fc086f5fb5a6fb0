/*
 * Exposes REST endpoints under /lanches that delegate every operation to LancheService: listing,
 * lookup by id, restaurante or promotion, saving, deletion, linking a tipo, and image upload.
 * Lookups that can miss turn the service's Optional into either 200 with the entity or 404. Update
 * and details load the entity first, so an unknown id gets 404 before anything is saved. Entities
 * are returned directly as the JSON body.
 */
package com.br.evdenia.model.controller;

import com.br.evdenia.model.model.Lanche;
import com.br.evdenia.model.model.Tipo;
import com.br.evdenia.model.service.LancheService;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/lanches")
public class LancheController {

    @Autowired
    private LancheService lancheService;

    @GetMapping
    public List<Lanche> findAll() {
        return lancheService.findAll();
    }

    @GetMapping("/{id}")
    public ResponseEntity<Lanche> findById(@PathVariable Long id) {
        // An empty Optional, meaning no row has this id, becomes 404 with an empty body.
        return lancheService.findById(id)
                .map(ResponseEntity::ok)
                .orElse(ResponseEntity.notFound().build());
    }

    @PostMapping
    public Lanche save(@RequestBody Lanche lanche) {
        return lancheService.save(lanche);
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteById(@PathVariable Long id) {
        lancheService.deleteById(id);
        // Answers 204 with no body once the service call returns.
        return ResponseEntity.noContent().build();
    }

    @GetMapping("/restaurante/{restauranteId}")
    public List<Lanche> findByRestauranteId(@PathVariable Long restauranteId) {
        return lancheService.findByRestauranteId(restauranteId);
    }

    @GetMapping("/promocao")
    public List<Lanche> findByPromocaoTrue() {
        return lancheService.findByPromocaoTrue();
    }

    @PostMapping("/{lancheId}/tipos/{tipoId}")
    public Lanche addTipoToLanche(@PathVariable Long lancheId, @PathVariable Long tipoId) {
        // If either id is unknown, the service throws a RuntimeException, so this endpoint never
        // builds a 404 itself.
        return lancheService.addTipoToLanche(lancheId, tipoId);
    }

    @PutMapping("/{id}")
    public ResponseEntity<Lanche> update(@PathVariable Long id, @RequestBody Lanche lanche) {
        return lancheService.findById(id)
                .map(existingLanche -> {
                    // Forces the path id onto the body so save writes to that row, whatever id the
                    // JSON carried.
                    lanche.setId(id);
                    Lanche updatedLanche = lancheService.save(lanche);
                    return ResponseEntity.ok(updatedLanche);
                })
                .orElse(ResponseEntity.notFound().build());
    }

    @GetMapping("/{id}/detalhes")
    public ResponseEntity<Map<String, Object>> findLancheWithTipoIds(@PathVariable Long id) {
        return lancheService.findById(id)
                .map(lanche -> {
                    Map<String, Object> response = new HashMap<>();
                    response.put("lanche", lanche);
                    // Sends only the ids of the linked tipos alongside the full entity; for
                    // example, tipos with ids 3 and 7 give tipoIds containing 3 and 7.
                    response.put("tipoIds", lanche.getTipos().stream()
                            .map(Tipo::getId)
                            .collect(Collectors.toList()));
                    return ResponseEntity.ok(response);
                })
                .orElse(ResponseEntity.notFound().build());
    }

    @PostMapping("/{id}/upload-imagem")
    public ResponseEntity<String> uploadImagem(@PathVariable Long id, @RequestParam("file") MultipartFile file) {
        try {
            // The service rejects files over 10MB and unknown ids with a RuntimeException, which
            // this try does not catch.
            String caminhoImagem = lancheService.salvarImagem(id, file);
            return ResponseEntity.ok("Imagem salva com sucesso: " + caminhoImagem);
        } catch (IOException e) {
            // Only an IOException from reading or writing the file maps to 500, with the exception
            // message in the body.
            return ResponseEntity.status(500).body("Erro ao salvar a imagem: " + e.getMessage());
        }
    }
}
