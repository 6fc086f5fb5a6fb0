/*
 * Spring Data repository for Tipo with Long ids and only the inherited CRUD operations.
 */
package com.br.evdenia.model.repository;

import com.br.evdenia.model.model.Tipo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TipoRepository extends JpaRepository<Tipo, Long> {
}
