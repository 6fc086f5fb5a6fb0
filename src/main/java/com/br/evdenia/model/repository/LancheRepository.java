/*
 * Spring Data repository for Lanche; the two extra methods are queries derived from their names: a
 * restaurante id match and promocao equal to true.
 */
package com.br.evdenia.model.repository;

import com.br.evdenia.model.model.Lanche;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface LancheRepository extends JpaRepository<Lanche, Long> {
    List<Lanche> findByRestauranteId(Long restauranteId);

    List<Lanche> findByPromocaoTrue(); // Lanches em promoção
}
