/*
 * Spring Data repository for Usuario; findByLogin derives a lookup on the login field and returns
 * empty when no user matches.
 */
package com.br.evdenia.model.repository;

import com.br.evdenia.model.model.Usuario;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UsuarioRepository extends JpaRepository<Usuario, Long> {
    Optional<Usuario> findByLogin(String login);

}
