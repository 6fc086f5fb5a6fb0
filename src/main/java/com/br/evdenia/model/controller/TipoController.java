/*
 * Lists and creates Tipo rows straight through TipoRepository, with no service or checks in
 * between; Lanche.tipos refers to these rows by id.
 */
package com.br.evdenia.model.controller;

import com.br.evdenia.model.model.Tipo;
import com.br.evdenia.model.repository.TipoRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/tipos")
public class TipoController {

    @Autowired
    private TipoRepository tipoRepository;

    @GetMapping
    public List<Tipo> findAll() {
        return tipoRepository.findAll();
    }

    @PostMapping
    public Tipo save(@RequestBody Tipo tipo) {
        // Spring Data's save merges when the body carries an id, so an existing id overwrites that
        // row instead of adding a new one.
        return tipoRepository.save(tipo);
    }
}
