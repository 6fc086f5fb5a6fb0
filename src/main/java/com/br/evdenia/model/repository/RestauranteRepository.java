/*
 * Spring Data repository giving Restaurante, keyed by Long, only the inherited CRUD operations.
 */
package com.br.evdenia.model.repository;

import com.br.evdenia.model.model.Restaurante;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface RestauranteRepository extends JpaRepository<Restaurante, Long> {
}
